package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.data.IdiomSubject;

/**
 * Implemented by IdiomAnswerPresenter. Components call submitAnswer on it.
 */
public interface IdiomAnswerMediator {
    /**
     * 设置题目数据
     *
     * @param subject 题目信息
     */
    void onSubjectLoaded(IdiomSubject subject);

    /**
     * 提交作答结果
     *
     * @param answer 作答结果
     */
    void submitAnswer(String answer);

    /**
     * 销毁时调用
     */
    void onDestroy();
}
