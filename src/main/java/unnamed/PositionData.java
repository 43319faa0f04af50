package unnamed;

/**
 * Where one pager title lies: its bounds and the bounds of its content (see ContentPositionable).
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;
}
