package unnamed;

/**
 * The ad position an AdWorker loads, and the statistics path (page, module, activity) that its
 * show and click reports carry.
 */
public class AdSourceInfo {

    private final String adPositionId;
    private String sourcePage;
    private String sourceCkModule;
    private String sourceActivity;

    public AdSourceInfo(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    /**
     * The position id as a number, the placement the statistics report.
     */
    public int getAdPlacement() {
        return Integer.parseInt(adPositionId);
    }

    /**
     * The statistics page.
     */
    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    /**
     * The statistics module.
     */
    public void setSourceCkModule(String sourceCkModule) {
        this.sourceCkModule = sourceCkModule;
    }

    /**
     * The statistics activity.
     */
    public void setSourceActivity(String sourceActivity) {
        this.sourceActivity = sourceActivity;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public String getSourceCkModule() {
        return sourceCkModule;
    }

    public String getSourceActivity() {
        return sourceActivity;
    }
}
