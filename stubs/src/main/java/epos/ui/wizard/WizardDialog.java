// Stand-in for the unserved application framework: a modal dialog that leads through wizard steps.
package epos.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class WizardDialog {
    public static final int CANCELED = 0;
    public static final int FINISHED = 1;

    private final EposWizardComponenetFactory factory;
    /** The shown step on top, the steps before it below. */
    private final Deque<WizardPanel> steps = new ArrayDeque<>();
    private final JPanel content = new JPanel(new BorderLayout());
    private final JLabel message = new JLabel(" ");
    private JButton back, next, finish;
    private JDialog dialog;
    private int result = CANCELED;

    public WizardDialog(EposWizardComponenetFactory factory) {
        this.factory = factory;
    }

    public void add(WizardPanel panel) {
        panel.setWizard(this);
        steps.push(panel);
    }

    /** Shows the wizard modally; returns CANCELED or FINISHED. */
    public int show(Component parent, String title) {
        Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        dialog = new JDialog(owner, title, JDialog.DEFAULT_MODALITY_TYPE);
        back = factory.createButton("Back");
        next = factory.createButton("Next");
        finish = factory.createButton("Finish");
        JButton cancel = factory.createButton("Cancel");
        back.addActionListener(e -> {
            steps.pop();
            showStep();
        });
        next.addActionListener(e -> {
            if (validate()) {
                add(steps.peek().getNext());
                showStep();
            }
        });
        finish.addActionListener(e -> {
            if (validate()) {
                result = FINISHED;
                dialog.dispose();
            }
        });
        cancel.addActionListener(e -> dialog.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(back);
        buttons.add(next);
        buttons.add(finish);
        buttons.add(cancel);
        message.setForeground(Color.RED);
        JPanel south = new JPanel(new BorderLayout());
        south.add(message, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        dialog.getContentPane().add(content, BorderLayout.CENTER);
        dialog.getContentPane().add(south, BorderLayout.SOUTH);
        showStep();
        dialog.setSize(560, 480);
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        return result;
    }

    private void showStep() {
        WizardPanel panel = steps.peek();
        content.removeAll();
        content.add(factory.createHeader(panel.getTitle(), panel.getDescription()), BorderLayout.NORTH);
        content.add(panel.getComponent(), BorderLayout.CENTER);
        content.revalidate();
        content.repaint();
        validate();
    }

    /**
     * Re-checks the shown step: shows its message and enables Next or Finish only when it is
     * complete. Returns whether it is.
     */
    public boolean validate() {
        WizardPanel panel = steps.peek();
        String error = panel.validate();
        boolean last = panel.getNext() == null;
        message.setText(error == null ? " " : error);
        back.setEnabled(steps.size() > 1);
        next.setEnabled(error == null && !last);
        finish.setEnabled(error == null && last);
        return error == null;
    }
}
