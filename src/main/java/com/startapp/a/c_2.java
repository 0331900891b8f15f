package com.startapp.a;

public final class c_2 implements b {
    private static final double a = stats.Curves.normalizer(0.0d, 8.0d, 2.0d);
    private static final double b = stats.Curves.normalizer(0.0d, 0.2d, 20.0d);
    private static final double c = stats.Curves.normalizer(0.0d, 0.2d, 6.0d);
    private static final double d = stats.Curves.normalizer(0.0d, 0.4d, 5.0d);
    private double i;
    private double e_3;
    private double f;
    private double g;
    private double h;

    @Override // com.startapp.a.b
    public final double a() {
        return this.i;
    }

    public final void a(double x, double y) {
        this.e_3 = (x * 0.050000000000000044d) + (this.e_3 * 0.95d);
        this.f = (y * 0.050000000000000044d) + (this.f * 0.95d);
        this.g = (this.g * 0.995d) + (Math.abs(0.0d) * 0.0050000000000000044d);
        this.h = (this.h * 0.995d) + (Math.abs(0.0d) * 0.0050000000000000044d);
        this.i = (this.i * 0.9995d) + (((((((stats.Curves.normalized(this.e_3, 8.0d, 2.0d, a) * 2.0E3d) / 5000.0d) + ((stats.Curves.normalized(this.f, 0.2d, 20.0d, b) * 1000.0d) / 5000.0d)) + ((stats.Curves.normalized(this.g, 0.2d, 6.0d, c) * 1000.0d) / 5000.0d)) + ((stats.Curves.normalized(this.h, 0.4d, 5.0d, d) * 1000.0d) / 5000.0d)) * 0.0004999999999999449d));
    }
}
