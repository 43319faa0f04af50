package unnamed;

/**
 * Draws one countdown value; CountdownRenderer hides its view once the value drops below zero.
 */
public interface Renderer {

    /**
     * 开始渲染
     * @param countdown 倒计时
     */
    void render(int countdown);

}
