// Stand-in for GPUImage's base filter: no GPU here, so a filter only holds its settings.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
}
