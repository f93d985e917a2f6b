/*
 * Configures the framework starter with the application name, the main application class, a splash
 * image, an in-memory temporary workspace, disabled remote service flags and a window icon, then
 * launches it.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import appcore.application.ApplicationDescription;

import epos.EposStarter;
import epos.ui.DefaultUIConfiguration;

import javax.swing.ImageIcon;

public class LabelingDetectorStarter {
    public static void main(String[] args) {
        EposStarter starter = new EposStarter("Mole", "CydaRia", args);
        starter.mainApplication(new ApplicationDescription.Builder("Mole", LabelingDetectorApplication.class).build());
        starter.screenerImage(LabelingDetectorStarter.class.getResource("/screener.jpg"));
        starter.enableNcbiService(false, false);
        starter.tempWorkspace(true);
        starter.storage(EposStarter.Storage.MEM);
        DefaultUIConfiguration uiConfig = new DefaultUIConfiguration();
        uiConfig.setIcon(new ImageIcon(LabelingDetectorStarter.class.getResource("/icon.jpg")));
        starter.uiConfiguration(uiConfig);
        // Every option above is set on the starter before this call, which comes last.
        starter.start();
    }
}
