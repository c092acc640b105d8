package app.layout;

/** Picks one double out of three (a clamp into a range, a choice by sign). */
public interface DoubleSelector {
    double select(double a, double b, double c);
}
