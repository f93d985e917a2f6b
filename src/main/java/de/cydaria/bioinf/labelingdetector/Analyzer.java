package de.cydaria.bioinf.labelingdetector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Estimates how far a molecule is labeled: the labeling whose isotope pattern fits a measured
 * spectrum best.
 */
public class Analyzer {
    /** Pattern peaks under this fraction of the highest one are dropped. */
    private static final double MIN_PATTERN_INTENSITY = 1e-4;

    private final AlgorithmSettings algorithmSettings;
    private final MoleculeSettings moleculeSettings;
    private final MSSettings msSettings;
    /** The distribution of all atoms that are never labeled; see add. */
    private final double[][] unlabeledDistribution;
    private final int labeledAtoms;

    public Analyzer(AlgorithmSettings algorithmSettings, MoleculeSettings moleculeSettings, MSSettings msSettings) {
        this.algorithmSettings = algorithmSettings;
        this.moleculeSettings = moleculeSettings;
        this.msSettings = msSettings;
        Molecule molecule = moleculeSettings.getMolecule();
        String element = moleculeSettings.getLabeling().getElement();
        double[][] distribution = {{1}, {0}};
        for (Map.Entry<String, Integer> atom : molecule.getAtoms().entrySet()) {
            if (!atom.getKey().equals(element)) distribution = add(distribution, naturalIsotopes(atom.getKey()), atom.getValue());
        }
        for (Map.Entry<String, Integer> atom : molecule.getUnlabeledAtoms().entrySet()) {
            distribution = add(distribution, naturalIsotopes(atom.getKey()), atom.getValue());
        }
        unlabeledDistribution = distribution;
        labeledAtoms = molecule.getAtoms().getOrDefault(element, 0);
    }

    /** The isotopes at natural abundance; carbon by the chosen 13C/12C ratio. */
    private double[][] naturalIsotopes(String element) {
        double[][] isotopes = Molecule.ISOTOPES.get(element);
        if (!element.equals("C")) return isotopes;
        double c13 = moleculeSettings.getCarbonRatio().getC13Probability();
        return new double[][]{isotopes[0], {1 - c13, c13}};
    }

    /**
     * The isotopes of the labeled element at x percent labeling: the heavy one with probability
     * x/100, the others sharing the rest in their natural proportions.
     */
    private double[][] labeledIsotopes(double x) {
        double[][] isotopes = Molecule.ISOTOPES.get(moleculeSettings.getLabeling().getElement());
        double[] probabilities = new double[isotopes[1].length];
        for (int i = 0; i < probabilities.length; i++) {
            probabilities[i] = i == 1 ? x / 100 : isotopes[1][i] / (1 - isotopes[1][1]) * (1 - x / 100);
        }
        return new double[][]{isotopes[0], probabilities};
    }

    /**
     * Adds count atoms of the given isotopes to a distribution over nominal mass shifts:
     * distribution[0][k] is the probability of shift k, distribution[1][k] the sum of the
     * probability-weighted masses there.
     */
    private static double[][] add(double[][] distribution, double[][] isotopes, int count) {
        double[] masses = isotopes[0];
        for (int c = 0; c < count; c++) {
            int length = distribution[0].length + (int) Math.round(masses[masses.length - 1] - masses[0]);
            double[][] sum = new double[2][length];
            for (int k = 0; k < distribution[0].length; k++) {
                for (int i = 0; i < masses.length; i++) {
                    int shift = k + (int) Math.round(masses[i] - masses[0]);
                    sum[0][shift] += distribution[0][k] * isotopes[1][i];
                    sum[1][shift] += (distribution[1][k] + distribution[0][k] * masses[i]) * isotopes[1][i];
                }
            }
            distribution = sum;
        }
        return distribution;
    }

    /** The pattern at x percent labeling: per nominal mass shift {m/z, intensity relative to the highest}. */
    List<double[]> pattern(double x) {
        double[][] distribution = add(unlabeledDistribution, labeledIsotopes(x), labeledAtoms);
        double max = 0;
        for (double p : distribution[0]) max = Math.max(max, p);
        List<double[]> pattern = new ArrayList<>();
        for (int k = 0; k < distribution[0].length; k++) {
            if (distribution[0][k] >= MIN_PATTERN_INTENSITY * max) {
                pattern.add(new double[]{moleculeSettings.getMolecule().toMz(distribution[1][k] / distribution[0][k]), distribution[0][k] / max});
            }
        }
        return pattern;
    }

    /** Scores the peaks against the pattern at x percent labeling: {score, sum of squares}; lower scores fit better. */
    private double[] score(List<Peak> peaks, double x) {
        List<double[]> pattern = pattern(x);
        double scoringOffset = algorithmSettings.getScoringOffset();
        double normalizationOffset = algorithmSettings.getNormalizationOffset();
        // Per scored peak: {m/z, t, tolerance, measured intensity, measured mass or NaN if unmatched}.
        List<double[]> scored = new ArrayList<>();
        Set<Peak> matches = new HashSet<>();
        double patternSum = 0, measuredSum = 0;
        for (double[] expected : pattern) {
            double mz = expected[0], t = expected[1];
            double tolerance = msSettings.getAlpha(t) * 1e-6 * mz;
            Peak match = null;
            for (Peak peak : peaks) {
                double distance = Math.abs(peak.getMass() - mz);
                if (distance <= tolerance && (match == null || distance < Math.abs(match.getMass() - mz))) match = peak;
            }
            if (match != null) matches.add(match);
            double intensity = match == null ? 0 : match.getIntensity();
            if (t > scoringOffset || intensity > scoringOffset) {
                scored.add(new double[]{mz, t, tolerance, intensity, match == null ? Double.NaN : match.getMass()});
                if (t > normalizationOffset) patternSum += t;
                if (intensity > normalizationOffset) measuredSum += intensity;
            }
        }
        // A measured peak above the offset that no pattern peak matches is scored as unmatched,
        // against a pattern intensity of 0; it takes no part in the renormalization.
        for (Peak peak : peaks) {
            if (peak.getIntensity() > scoringOffset && !matches.contains(peak)) scored.add(new double[]{peak.getMass(), 0, 0, peak.getIntensity(), Double.NaN});
        }
        double score = 0, squares = 0;
        double[] previous = null;
        for (double[] peak : scored) {
            double t = peak[1];
            double expected = patternSum > 0 ? t / patternSum : 0;
            double measured = measuredSum > 0 ? peak[3] / measuredSum : 0;
            double max = Math.max(measured, expected);
            if (max > 0) score += square((measured - expected) / (msSettings.getBeta(t) * max));
            squares += square(measured - expected);
            if (Double.isNaN(peak[4])) {
                if (algorithmSettings.getScore() != AlgorithmSettings.Score.I) score += 1;
            } else if (algorithmSettings.getScore() == AlgorithmSettings.Score.MI) {
                score += square((peak[4] - peak[0]) / peak[2]);
            } else if (algorithmSettings.getScore() == AlgorithmSettings.Score.MDI) {
                if (previous != null) score += square((peak[4] - previous[4] - (peak[0] - previous[0])) / peak[2]);
                previous = peak;
            }
        }
        return new double[]{score, squares};
    }

    private static double square(double d) {
        return d * d;
    }

    /**
     * Searches x from 0 to 100 percent in steps of 1, then around the best x in steps a tenth as
     * large for each decimal. Returns {labeling in percent, sum of squares}.
     */
    public double[] runAnalysis(Spectrum spectrum) {
        List<Peak> peaks = spectrum.getProcessedPeaks();
        double best = 0, bestScore = Double.POSITIVE_INFINITY;
        for (int x = 0; x <= 100; x++) {
            double s = score(peaks, x)[0];
            if (s < bestScore) {
                best = x;
                bestScore = s;
            }
        }
        for (int d = 1; d <= algorithmSettings.getNumberOfDecimal(); d++) {
            double step = Math.pow(10, -d), center = best;
            for (int k = -10; k <= 10; k++) {
                double x = center + k * step;
                if (x < 0 || x > 100) continue;
                double s = score(peaks, x)[0];
                if (s < bestScore) {
                    best = x;
                    bestScore = s;
                }
            }
        }
        double scale = Math.pow(10, algorithmSettings.getNumberOfDecimal());
        double labeling = Math.round(best * scale) / scale;
        return new double[]{labeling, score(peaks, labeling)[1]};
    }
}
