/*
 * Main application window: a row of three settings forms above a table of input spectra, with
 * actions to add spectra, run the labeling analysis and save the results. The forms and the table
 * are created lazily in getBody, and addSpectrum, saveResults and runAlgorithm all use those
 * fields, so getBody must run before any action. runAlgorithm copies the current form values into
 * AlgorithmSettings, MSSettings and MoleculeSettings, analyses each table row in the background,
 * and writes the value and sum of squares back onto the rows. saveResults then writes the settings
 * and each row's id, info and value to a text file.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import appcore.application.AbstractApplication;
import appcore.application.ApplicationComponent;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.cydaria.bioinf.labelingdetector.AlgorithmSettings;
import de.cydaria.bioinf.labelingdetector.Analyzer;
import de.cydaria.bioinf.labelingdetector.MSSettings;
import de.cydaria.bioinf.labelingdetector.MoleculeSettings;
import de.cydaria.bioinf.labelingdetector.Spectrum;
import de.cydaria.bioinf.labelingdetector.ui.wizard.SelectImporterPanel;

import epos.ui.util.ComponentUtils;
import epos.ui.util.EposTask;
import epos.ui.util.FileDialogs;
import epos.ui.util.components.ElementTablePanel;
import epos.ui.view.Toolbar;
import epos.ui.wizard.EposWizardComponenetFactory;
import epos.ui.wizard.WizardDialog;

import java.awt.BorderLayout;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationActionMap;
import org.jdesktop.application.Task;

public class LabelingDetectorApplication extends AbstractApplication<List<Spectrum>> {
    private JPanel body;
    private MoleculeSettingsPanel moleculeSettings;
    private AlgorithmSettingsPanel algorithmSettings;
    private MSSettingsPanel msSettings;
    private ElementTablePanel<AnalysedSpectrum> spectraPanel;

    @Override
    public JComponent getBody() {
        // Built only once; later calls return the same panel, so the settings beans and the table
        // persist for the application's lifetime.
        if (body == null) {
            spectraPanel = new ElementTablePanel<AnalysedSpectrum>(new ElementTablePanel.AddElementsAction() {
                @Override
                public void addElements(ElementTablePanel elementListPanel) {
                    addSpectrum();
                }
            }, new AnalysedSpectrumTableFormat());
            spectraPanel.setDragText("Input Spectra");
            spectraPanel.removeDraggableWidget();

            moleculeSettings = new MoleculeSettingsPanel();
            algorithmSettings = new AlgorithmSettingsPanel();
            msSettings = new MSSettingsPanel();

            JPanel settingsPanel = new JPanel();
            // Three equally growing columns separated by 2dlu gaps, one per settings form,
            // appended in molecule, algorithm, MS order.
            FormLayout fl = new FormLayout("f:p:g,2dlu,f:p:g,2dlu,f:p:g", "t:p:g");
            DefaultFormBuilder builder = new DefaultFormBuilder(fl, settingsPanel);
            builder.append(moleculeSettings.getComponent(), algorithmSettings.getComponent(), msSettings.getComponent());

            spectraPanel.setBorder(ComponentUtils.createInsetBorder(1, 0, 0, 0));
            body = new JPanel(new BorderLayout());
            body.add(settingsPanel, BorderLayout.NORTH);
            body.add(spectraPanel, BorderLayout.CENTER);
        }
        return body;
    }

    @Action
    public void addSpectrum() {
        WizardDialog wizard = new WizardDialog(new EposWizardComponenetFactory());
        final SelectImporterPanel importerSelect = new SelectImporterPanel();
        wizard.add(importerSelect);
        int i = wizard.show(body, "Enter spectra");
        if (i == WizardDialog.CANCELED) return;
        else {
            // A non-null list means the importer already holds spectra, which are added at once;
            // otherwise the chosen file is parsed off the UI thread and the rows are added in
            // succeeded.
            List<AnalysedSpectrum> spectrums = importerSelect.getSpectra();
            if (spectrums == null) {
                final File file = importerSelect.getFile();
                new EposTask<List<AnalysedSpectrum>>(body, "Read file") {
                    @Override
                    protected List<AnalysedSpectrum> doInBackground() throws Exception {
                        return Utils.readInputSpectra(file);
                    }

                    @Override
                    protected void succeeded(List<AnalysedSpectrum> result) {
                        super.succeeded(result);
                        for (AnalysedSpectrum analysedSpectrum : result) {
                            // Rows are added one at a time, each wrapped in a single-element list.
                            spectraPanel.addData(Arrays.asList(analysedSpectrum));
                        }
                    }
                }.execute();
            } else {
                for (AnalysedSpectrum analysedSpectrum : spectrums) {
                    spectraPanel.addData(Arrays.asList(analysedSpectrum));
                }
            }
        }

    }

    @Action
    public void saveResults() {
        final File file = FileDialogs.showSaveDialog(body);
        if (file != null) {
            new EposTask(body, "Save") {
                @Override
                protected Object doInBackground() throws Exception {
                    // Builds the whole text in memory: the molecule settings, scoring, any
                    // non-zero offsets as percentages, the four MS parameters, a separator line,
                    // then one tab-separated line per row. For example, a scoring offset of 0.02
                    // is written as 2.0%.
                    String output = "";
                    output += "formula: " + moleculeSettings.getSumformula() + "\n";
                    // An empty modification string leaves the unlabeled-part line out entirely.
                    if (!moleculeSettings.getModification().equals("")) output += "unlabeled part: " + moleculeSettings.getModification() + "\n";
                    output += "charge: " + moleculeSettings.getCharge() + "\n";
                    output += "C13/C12 ratio: ";
                    // A carbon ratio other than the two listed cases writes nothing after the
                    // label, not even a newline.
                    switch (moleculeSettings.getCarbonRatio().getCarbonRatio()) {
                        case bio:
                            output += "biological (1.096%)\n";
                            break;
                        case carbonate:
                            output += "carbonate specific (1.112%)\n";
                            break;
                    }
                    output += "labeling: " + moleculeSettings.getLabeling().getLabeling() + "\n\n";
                    output += "scoring: ";
                    switch (algorithmSettings.getScoring().getScore()) {
                        case MI:
                            output += "masses and intensities\n";
                            break;
                        case MDI:
                            output += "mass differences and intensities\n";
                            break;
                        case I:
                            output += "intensities\n";
                            break;
                    }
                    if (algorithmSettings.getNormalizationOffset() > 0) {
                        output += "renormalize with peaks higher than: " + algorithmSettings.getNormalizationOffset()*100 + "%\n";
                    }
                    if (algorithmSettings.getScoringOffset() > 0) {
                        output += "scored only peaks higher than: " + algorithmSettings.getScoringOffset()*100 + "%\n";
                    }
                    output += "\n";
                    output += "alpha1=" + msSettings.getAlpha1() + " alpha0=" + msSettings.getAlpha0() + " beta1=" + msSettings.getBeta1() + " beta0=" + msSettings.getBeta0() + "\n";
                    output += "\n---------------------------------------------------------------------------\n\n";
                    // Values are written as the rows currently hold them, so rows not yet analysed
                    // are saved with 0.
                    for (AnalysedSpectrum analysedSpectrum : spectraPanel.getElements()) {
                        output += analysedSpectrum.getId() + "\t" + analysedSpectrum.getInfo() + "\t" + analysedSpectrum.getValue() + "\n";
                    }
                    try (BufferedWriter out = new BufferedWriter(new FileWriter(file))) {
                        out.write(output);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // After printing, the exception is rethrown so the task ends in failure
                        // instead of returning normally.
                        throw e;
                    }
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public ApplicationComponent getMenu(ApplicationComponent.Position position) {
        // The top position gets a toolbar with the run and save actions, looked up by method name
        // in the framework's action map; adding spectra is reached through the table's add action
        // instead.
        if (position == ApplicationComponent.Position.TOP) {
            ApplicationActionMap actions = Application.getInstance().getContext().getActionMap(this);
            return new Toolbar.Builder()
                    .add(actions.get("runAlgorithm"))
                    .add(actions.get("saveResults"))
                    .getToolbar();
        } else
            return super.getMenu(position);
    }

    @Action
    public Task runAlgorithm() {
        return new EposTask<Map<AnalysedSpectrum, List<Double>>>(body, "Compute labeling") {
            @Override
            protected Map<AnalysedSpectrum, List<Double>> doInBackground() throws Exception {
                // The rows and the spectra list built from them share indexes, which is what lets
                // result i be stored under spectra.get(i).
                List<AnalysedSpectrum> spectra = spectraPanel.getElements();
                Map<AnalysedSpectrum, List<Double>> results = new HashMap<>();

                List<Spectrum> spcs = new ArrayList<>();
                for (AnalysedSpectrum analysedSpectrum : spectra) {
                    spcs.add(analysedSpectrum.getSpectrum());
                }
                // An empty formula, or one containing the placeholder written by the else branch,
                // skips analysis; the placeholder is put in the formula field and an empty map is
                // returned, so no row changes.
                if (!moleculeSettings.getSumformula().equals("") && !moleculeSettings.getSumformula().contains("Enter")) {
                    AlgorithmSettings algoSets = new AlgorithmSettings(algorithmSettings.getNumberOfDecimal(), algorithmSettings.getScoring().getScore(), algorithmSettings.getScoringOffset(), algorithmSettings.getNormalizationOffset());
                    // MSSettings takes alpha0, alpha1, beta0, beta1, an order that differs from
                    // the one the form shows.
                    MSSettings msSets = new MSSettings(msSettings.getAlpha0(), msSettings.getAlpha1(), msSettings.getBeta0(), msSettings.getBeta1());
                    MoleculeSettings moleculeSets = new MoleculeSettings(moleculeSettings.getCharge(), moleculeSettings.getLabeling().getLabeling(), moleculeSettings.getConvertedMolecule(), moleculeSettings.getCarbonRatio().getCarbonRatio());
                    // A single analyzer built from one snapshot of the settings is reused for
                    // every spectrum in this run.
                    Analyzer analyzer = new Analyzer(algoSets, moleculeSets, msSets);

                    for (int i = 0; i < spcs.size(); i++) {
                        // The progress message counts from 0.
                        setMessage("Analysing " + i);
                        // Only the first two entries of the returned array are kept: index 0
                        // becomes the row's value and index 1 its sum of squares.
                        double[] d = analyzer.runAnalysis(spcs.get(i));
                        List<Double> dlist = new ArrayList<>();
                        dlist.add(d[0]);
                        dlist.add(d[1]);
                        results.put(spectra.get(i), dlist);
                        // Interruption is checked after each spectrum, so cancelling stops before
                        // the next analysis starts.
                        if (Thread.interrupted()) return null;
                    }
                } else {
                    moleculeSettings.setSumformula("Enter Sumformula");
                }
                return results;
            }

            @Override
            protected void succeeded(Map<AnalysedSpectrum, List<Double>> result) {
                super.succeeded(result);
                // The rows are updated after the background work has finished, and revalidate then
                // asks the table to lay out again with the new numbers.
                for (Map.Entry<AnalysedSpectrum, List<Double>> e : result.entrySet()) {
                    e.getKey().setValue(e.getValue().get(0));
                    e.getKey().setSumSquare(e.getValue().get(1));
                }
                spectraPanel.revalidate();
            }
        };

    }
}
