// Stand-in for the unserved application framework: starts a BSAF application that shows the main
// window of the described application.
package epos;

import appcore.application.AbstractApplication;
import appcore.application.ApplicationComponent;
import appcore.application.ApplicationDescription;

import epos.ui.DefaultUIConfiguration;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

import org.jdesktop.application.Application;

public class EposStarter {
    public enum Storage {MEM}

    /** The starter whose application is launched; BSAF creates the application class itself. */
    private static EposStarter current;

    private final String[] args;
    private ApplicationDescription description;
    private URL screenerImage;
    private DefaultUIConfiguration uiConfiguration = new DefaultUIConfiguration();
    private JWindow splash;

    public EposStarter(String name, String vendor, String[] args) {
        this.args = args;
    }

    public void mainApplication(ApplicationDescription description) {
        this.description = description;
    }

    public void screenerImage(URL screenerImage) {
        this.screenerImage = screenerImage;
    }

    /** No service runs here, so this configures nothing. */
    public void enableNcbiService(boolean enable, boolean ask) {
    }

    /** No workspace is kept here, so this configures nothing. */
    public void tempWorkspace(boolean temporary) {
    }

    /** Nothing is stored here, so this configures nothing. */
    public void storage(Storage storage) {
    }

    public void uiConfiguration(DefaultUIConfiguration uiConfiguration) {
        this.uiConfiguration = uiConfiguration;
    }

    /** Shows the splash image, then launches the application and its main window. */
    public void start() {
        if (screenerImage != null) {
            splash = new JWindow();
            splash.getContentPane().add(new JLabel(new ImageIcon(screenerImage)));
            splash.pack();
            splash.setLocationRelativeTo(null);
            splash.setVisible(true);
        }
        current = this;
        Application.launch(EposApplication.class, args);
    }

    public static class EposApplication extends Application {
        @Override
        protected void startup() {
            EposStarter starter = current;
            try {
                AbstractApplication<?> application = starter.description.getApplicationClass().getDeclaredConstructor().newInstance();
                JFrame frame = new JFrame(starter.description.getName());
                if (starter.uiConfiguration.getIcon() != null) frame.setIconImage(starter.uiConfiguration.getIcon().getImage());
                frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        exit(e);
                    }
                });
                frame.getContentPane().add(application.getBody(), BorderLayout.CENTER);
                ApplicationComponent menu = application.getMenu(ApplicationComponent.Position.TOP);
                if (menu != null) frame.getContentPane().add(menu.getComponent(), BorderLayout.NORTH);
                frame.pack();
                frame.setLocationRelativeTo(null);
                frame.setVisible(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + starter.description.getApplicationClass(), e);
            } finally {
                if (starter.splash != null) starter.splash.dispose();
            }
        }
    }
}
