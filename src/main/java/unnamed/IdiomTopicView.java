package unnamed;

import com.obraren.sceneadsdk.support.functions.idiom_answer.data.IdiomsBean;

import java.util.List;

/**
 * IdiomAnswerPresenter.reset passes "" to setAnswerWord to clear the answer shown.
 */
public interface IdiomTopicView extends IdiomComponent {
    /**
     * 设置答案内容
     * <p>
     * 作用为将用户点选的答案放到该UI中
     *
     * @param answerWord 所选答案
     */
    void setAnswerWord(String answerWord);

    /**
     * 展示题目
     *
     * @param idiomsBeans 题目信息
     */
    void setTopic(List<IdiomsBean> idiomsBeans);
}
