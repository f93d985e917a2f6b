// Stand-in for the unserved application framework: a wizard step with a title and a description.
package epos.ui.wizard;

public abstract class AbstractWizardPanel implements WizardPanel {
    private final String title;
    private final String description;
    /** The wizard showing this step. */
    protected WizardDialog wizard;

    public AbstractWizardPanel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String validate() {
        return null;
    }

    @Override
    public WizardPanel getNext() {
        return null;
    }

    @Override
    public void setWizard(WizardDialog wizard) {
        this.wizard = wizard;
    }
}
