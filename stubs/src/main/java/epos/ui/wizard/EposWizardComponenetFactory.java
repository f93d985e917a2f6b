// Stand-in for the unserved application framework: makes the header and buttons of a wizard.
package epos.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class EposWizardComponenetFactory {

    public JComponent createHeader(String title, String description) {
        JLabel titleLabel = new JLabel(title);
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        JTextArea text = new JTextArea(description);
        text.setEditable(false);
        text.setOpaque(false);
        JPanel header = new JPanel(new BorderLayout());
        header.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        header.add(titleLabel, BorderLayout.NORTH);
        header.add(text, BorderLayout.CENTER);
        return header;
    }

    public JButton createButton(String text) {
        return new JButton(text);
    }
}
