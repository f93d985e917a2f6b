package de.cydaria.bioinf.labelingdetector;

/**
 * How spectra are scored: the scoring function, the decimals of the result, and the relative
 * intensities above which peaks are scored and used for renormalization.
 */
public class AlgorithmSettings {

    /** MI: masses and intensities, MDI: mass differences and intensities, I: intensities. */
    public enum Score {MI, MDI, I}

    private final int numberOfDecimal;
    private final Score score;
    private final double scoringOffset;
    private final double normalizationOffset;

    public AlgorithmSettings(int numberOfDecimal, Score score, double scoringOffset, double normalizationOffset) {
        this.numberOfDecimal = numberOfDecimal;
        this.score = score;
        this.scoringOffset = scoringOffset;
        this.normalizationOffset = normalizationOffset;
    }

    public int getNumberOfDecimal() {
        return numberOfDecimal;
    }

    public Score getScore() {
        return score;
    }

    public double getScoringOffset() {
        return scoringOffset;
    }

    public double getNormalizationOffset() {
        return normalizationOffset;
    }
}
