package unnamed;

/**
 * GridBag panel of labels and fields.
 */
public class FormPanel extends GridBagHelper {
}
