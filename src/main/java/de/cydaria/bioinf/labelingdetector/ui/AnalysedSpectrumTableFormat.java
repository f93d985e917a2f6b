/*
 * Maps each AnalysedSpectrum to the five columns of the spectra table, chosen by column index.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import ca.odell.glazedlists.gui.TableFormat;

public class AnalysedSpectrumTableFormat implements TableFormat<AnalysedSpectrum> {
    private String[] columns;

    public AnalysedSpectrumTableFormat() {
        columns = new String[]{"SpectrumID", "Info", "# Peaks", "Labeling(%)", "Sum of Squares"};
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int i) {
        return columns[i];
    }

    @Override
    public Object getColumnValue(AnalysedSpectrum analysedSpectrum, int i) {
        // Indices follow the header array: 2 counts processed peaks, and 3 and 4 show the analysis
        // results, which read 0 before a run; any other index yields null.
        switch (i) {
            case 0:
                return analysedSpectrum.getId();
            case 1:
                return analysedSpectrum.getInfo();
            case 2:
                return analysedSpectrum.getSpectrum().getProcessedPeaks().size();
            case 3:
                return analysedSpectrum.getValue();
            case 4:
                return analysedSpectrum.getSumSquare();
            default:
                return null;
        }
    }
}
