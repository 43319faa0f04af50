package unnamed;

/**
 * 页面组件，可与页面进行交互并更新页面状态
 */
public interface IdiomComponent {

    /**
     * 设置中介
     *
     * @param mediator 中介
     */
    void setMediator(IdiomAnswerMediator mediator);

    /**
     * 组件销毁时调用
     */
    void destroy();
}
