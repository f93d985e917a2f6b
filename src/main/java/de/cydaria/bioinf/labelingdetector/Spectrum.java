package de.cydaria.bioinf.labelingdetector;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A measured mass spectrum.
 */
public class Spectrum {
    private final List<Peak> processedPeaks;

    public Spectrum(List<Peak> peaks) {
        double max = peaks.stream().mapToDouble(Peak::getIntensity).max().orElse(0);
        processedPeaks = peaks.stream()
                .filter(p -> p.getIntensity() > 0)
                .sorted(Comparator.comparingDouble(Peak::getMass))
                .map(p -> new Peak(p.getMass(), p.getIntensity() / max))
                .collect(Collectors.toList());
    }

    /**
     * The peaks of positive intensity, sorted by mass, with intensities relative to the highest
     * (the highest is 1).
     */
    public List<Peak> getProcessedPeaks() {
        return processedPeaks;
    }
}
