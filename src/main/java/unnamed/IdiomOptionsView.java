package unnamed;

import java.util.List;

/**
 * Receives a subject's option list. The presenter never passes null.
 */
public interface IdiomOptionsView extends IdiomComponent {
    /**
     * 展示所有选项
     *
     * @param optionList the option list
     */
    void showOptions(List<String> optionList);
}
