package unnamed;

/**
 * 常驻通知的控制
 */
public class NoticeController {

    /**
     * Receives the jump address of a resident notification clicked with jump type 2.
     */
    public interface NoticeJumpListener {

        void onJump(String jumpUrl);
    }
}
