/*
 * Callback through which IdiomAnswerPresenter reports each submission: a non-null result, or an
 * error after the presenter has reset.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.support.functions.idiom_answer.data.AnswerResultData;

public interface IdiomAnswerListener {
    /**
     * 答题结果
     *
     * @param data 包含答题信息与奖励信息
     */
    void onAnswerResult(@NonNull AnswerResultData data);

    /**
     * 答题失败
     */
    void onAnswerError();
}
