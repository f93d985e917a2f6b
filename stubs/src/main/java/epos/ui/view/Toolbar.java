// Stand-in for the unserved application framework: a toolbar with a button per action.
package epos.ui.view;

import appcore.application.ApplicationComponent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JToolBar;

public class Toolbar implements ApplicationComponent {
    private final JToolBar toolBar = new JToolBar();

    @Override
    public JComponent getComponent() {
        return toolBar;
    }

    public static class Builder {
        private final Toolbar toolbar = new Toolbar();

        public Builder add(Action action) {
            toolbar.toolBar.add(action);
            return this;
        }

        public Toolbar getToolbar() {
            return toolbar;
        }
    }
}
