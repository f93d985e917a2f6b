// Stand-in for the unserved application framework: how the main window looks.
package epos.ui;

import javax.swing.ImageIcon;

public class DefaultUIConfiguration {
    private ImageIcon icon;

    public ImageIcon getIcon() {
        return icon;
    }

    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }
}
