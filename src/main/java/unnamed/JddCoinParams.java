package unnamed;

/**
 * Statistics ids of the page, module and activity an entry was opened from.
 */
public class JddCoinParams {

    private final String pageId;
    private final String moduleId;
    private final String activityId;

    public JddCoinParams(String pageId, String moduleId, String activityId) {
        this.pageId = pageId;
        this.moduleId = moduleId;
        this.activityId = activityId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getActivityId() {
        return activityId;
    }
}
