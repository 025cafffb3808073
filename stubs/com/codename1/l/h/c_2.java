// Stand-in for the framework: numeric spinner. A runner sets it through c(value).
package com.codename1.l.h;

import com.codename1.l.k;

public class c_2 extends k {
    private double min;
    private double max;
    private double step;
    private double value;

    public void a(double min) {
        this.min = min;
    }

    public void b(double max) {
        this.max = max;
    }

    public void d(double step) {
        this.step = step;
    }

    public void c(double value) {
        this.value = value;
    }

    public double bA() {
        return value;
    }

    public String text() {
        return String.valueOf((int) value);
    }
}
