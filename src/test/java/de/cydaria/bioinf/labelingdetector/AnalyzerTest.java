package de.cydaria.bioinf.labelingdetector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.cydaria.bioinf.labelingdetector.AlgorithmSettings.Score;
import de.cydaria.bioinf.labelingdetector.MoleculeSettings.Labeling;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The spectra here were worked out apart from the code under test, by listing every isotopologue,
 * from the IUPAC isotope masses and abundances and the biological 13C/12C ratio (1.096%).
 */
class AnalyzerTest {
    /** Protonated alanine, C3H8NO2+, with 30% 15N: m/z and relative intensity of each peak. */
    static final double[] ALANINE_N15_30 = {90.0549549206, 1, 91.0524686717, 0.46313339, 92.0563805952, 0.01933914, 93.0569124294, 0.00208253};

    static Spectrum spectrum(double[] peaks, double shift, int... shiftedPeaks) {
        List<Peak> list = new ArrayList<>();
        for (int i = 0; i < peaks.length; i += 2) list.add(new Peak(peaks[i], peaks[i + 1]));
        for (int i : shiftedPeaks) list.set(i, new Peak(peaks[2 * i] + shift, peaks[2 * i + 1]));
        return new Spectrum(list);
    }

    static double labeling(Labeling labeling, Molecule molecule, Score score, double scoringOffset, double normalizationOffset, Spectrum spectrum) {
        MoleculeSettings moleculeSettings = new MoleculeSettings(1, labeling, molecule, MoleculeSettings.CarbonRatio.bio);
        return new Analyzer(new AlgorithmSettings(2, score, scoringOffset, normalizationOffset), moleculeSettings, new MSSettings(4.5, 3, 90, 10)).runAnalysis(spectrum)[0];
    }

    @Test
    void unreadableFormulaIsRefusedByName() {
        assertTrue(assertThrows(IllegalArgumentException.class, () -> new Molecule("C6H1-2", 1)).getMessage().contains("-2"));
        assertTrue(assertThrows(IllegalArgumentException.class, () -> new Molecule("C6", "Xy", 1)).getMessage().contains("Xy"));
    }

    /**
     * One nitrogen at 30% 15N, its peaks at the masses of 14N and 15N less an electron: at 0% and
     * 100% the pattern has one peak, and the measured peak it lacks must still count.
     */
    @Test
    void measuredPeakThePatternLacksIsScored() {
        double[] peaks = {14.00252542489, 70, 14.99956031829, 30};
        assertEquals(30.0, labeling(Labeling.N15, new Molecule("N", 1), Score.MI, 0.02, 0, spectrum(peaks, 0)));
    }

    /** Protonated alanine with 50% 13C and an unlabeled acetyl part, C2H2O. */
    @Test
    void unlabeledPartStaysUnlabeled() {
        double[] peaks = {132.0655196043, 0.32362200, 133.0688682520, 0.97988412, 134.0722060267, 1, 135.0754901593, 0.35697044, 136.0775271746, 0.01542710, 137.0797943314, 0.00225900};
        assertEquals(50.0, labeling(Labeling.C13, new Molecule("C3H8NO2", "C2H2O", 1), Score.MI, 0.02, 0, spectrum(peaks, 0)));
    }

    /**
     * All peaks shifted by 0.0002 (2.2 ppm) are no error in mass differences, and MI moves the
     * answer towards a lower second peak, whose mass tolerance is wider; the second peak shifted
     * alone is an error in the mass difference too.
     */
    @Test
    void scoringFunctions() {
        Molecule alanine = new Molecule("C3H8NO2", 1);
        Spectrum shifted = spectrum(ALANINE_N15_30, 2e-4, 0, 1, 2, 3);
        assertEquals(30.0, labeling(Labeling.N15, alanine, Score.I, 0.02, 0, shifted));
        assertEquals(30.0, labeling(Labeling.N15, alanine, Score.MDI, 0.02, 0, shifted));
        assertTrue(labeling(Labeling.N15, alanine, Score.MI, 0.02, 0, shifted) < 30);
        assertTrue(labeling(Labeling.N15, alanine, Score.MDI, 0.02, 0, spectrum(ALANINE_N15_30, 2e-4, 1)) < 30);
    }

    /**
     * Scoring only peaks above 50% leaves the second peak (46%) out while the pattern's is below
     * 50% too, and the first peak alone fits from 0% on. Without the third and fourth peaks (1.9%,
     * 0.2%), renormalizing with all peaks puts every peak off, while renormalizing with the first
     * alone puts only the missing ones off.
     */
    @Test
    void offsets() {
        Molecule alanine = new Molecule("C3H8NO2", 1);
        assertEquals(30.0, labeling(Labeling.N15, alanine, Score.MI, 0.02, 0, spectrum(ALANINE_N15_30, 0)));
        assertEquals(0.0, labeling(Labeling.N15, alanine, Score.MI, 0.5, 0, spectrum(ALANINE_N15_30, 0)));
        Spectrum noThird = spectrum(Arrays.copyOf(ALANINE_N15_30, 4), 0);
        double firstPeakOnly = labeling(Labeling.N15, alanine, Score.MI, 0, 0.5, noThird);
        assertTrue(labeling(Labeling.N15, alanine, Score.MI, 0, 0, noThird) < firstPeakOnly && firstPeakOnly < 30);
    }
}
