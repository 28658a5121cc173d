/*
 * Stand-in for MPAndroidChart 3.0 (no registry here serves it): the text a chart may show in its
 * corner. The stand-in charts draw none.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
