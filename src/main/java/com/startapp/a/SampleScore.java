/*
 * Keeps a slowly moving score built from a stream of (x, y) samples. Each update folds the sample
 * into exponential moving averages, puts each average through a fixed curve, weights the results,
 * and moves the score a small step toward that weighted sum. value() only reads the score, so it
 * stays 0 until update() has been called.
 */
package com.startapp.a;

public final class SampleScore implements Score {
    private static final double xAverageNormalizer = stats.Curves.normalizer(0.0d, 8.0d, 2.0d);
    private static final double yAverageNormalizer = stats.Curves.normalizer(0.0d, 0.2d, 20.0d);
    private static final double xAbsAverageNormalizer = stats.Curves.normalizer(0.0d, 0.2d, 6.0d);
    private static final double yAbsAverageNormalizer = stats.Curves.normalizer(0.0d, 0.4d, 5.0d);
    private double score;
    private double xAverage;
    private double yAverage;
    private double xAbsAverage;
    private double yAbsAverage;

    @Override // com.startapp.a.Score
    public final double value() {
        return this.score;
    }

    public final void update(double x, double y) {
        // Weight 0.95 on the old average and 1 − 0.95 (as a double) on the new sample, so the two
        // weights sum to one. A constant x gives x·(1 − 0.95ⁿ) after n updates.
        this.xAverage = (x * 0.050000000000000044d) + (this.xAverage * 0.95d);
        this.yAverage = (y * 0.050000000000000044d) + (this.yAverage * 0.95d);
        this.xAbsAverage = (this.xAbsAverage * 0.995d) + (Math.abs(0.0d) * 0.0050000000000000044d);
        this.yAbsAverage = (this.yAbsAverage * 0.995d) + (Math.abs(0.0d) * 0.0050000000000000044d);
        // The weights 2000, 1000, 1000 and 1000 over 5000 give the four curve terms shares of 0.4,
        // 0.2, 0.2 and 0.2. The score keeps 0.9995 of itself and adds 0.0005 of that sum, so
        // against a constant sum T it reaches T·(1 − 0.9995ⁿ): after 20000 updates it is within
        // about 5·10⁻⁵ of T.
        this.score = (this.score * 0.9995d) + (((((((stats.Curves.normalized(this.xAverage, 8.0d, 2.0d, xAverageNormalizer) * 2.0E3d) / 5000.0d) + ((stats.Curves.normalized(this.yAverage, 0.2d, 20.0d, yAverageNormalizer) * 1000.0d) / 5000.0d)) + ((stats.Curves.normalized(this.xAbsAverage, 0.2d, 6.0d, xAbsAverageNormalizer) * 1000.0d) / 5000.0d)) + ((stats.Curves.normalized(this.yAbsAverage, 0.4d, 5.0d, yAbsAverageNormalizer) * 1000.0d) / 5000.0d)) * 0.0004999999999999449d));
    }
}
