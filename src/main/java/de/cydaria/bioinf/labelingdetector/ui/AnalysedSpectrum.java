/*
 * Wraps one input spectrum with a row id and info text, plus the labeling value and sum of squares
 * that the analysis writes in later; both stay 0 until a run succeeds.
 */
package de.cydaria.bioinf.labelingdetector.ui;

import de.cydaria.bioinf.labelingdetector.Spectrum;

public class AnalysedSpectrum {
    private int id;
    private String info;
    private Spectrum spectrum;
    private double value;
    private double sumSquare;

    public AnalysedSpectrum(int id, String info, Spectrum spectrum) {
        this.id = id;
        this.info = info;
        this.spectrum = spectrum;
    }

    /**
     * Rows built this way show an empty info column and write an empty info field into the saved
     * results.
     */
    public AnalysedSpectrum(int id, Spectrum spectrum) {
        this(id, "", spectrum);
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public Spectrum getSpectrum() {
        return spectrum;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getSumSquare() {
        return sumSquare;
    }

    public void setSumSquare(double sumSquare) {
        this.sumSquare = sumSquare;
    }

    /**
     * Equality and hash use only the spectrum, so two rows with different ids but equal spectra
     * collapse into one key in the result map that runAlgorithm builds.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AnalysedSpectrum that = (AnalysedSpectrum) o;

        if (spectrum != null ? !spectrum.equals(that.spectrum) : that.spectrum != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return spectrum != null ? spectrum.hashCode() : 0;
    }
}
