// Stand-in for the unserved application framework: one step of a wizard.
package epos.ui.wizard;

import javax.swing.JComponent;

public interface WizardPanel {
    String getTitle();

    String getDescription();

    JComponent getComponent();

    /** Null when the step is complete, else the message shown to the user. */
    String validate();

    /** The following step, or null on the last one. */
    WizardPanel getNext();

    void setWizard(WizardDialog wizard);
}
