// Stand-in for GPUImage's filter group: keeps the added filters in order, renders nothing.
package jp.co.cyberagent.android.gpuimage.filter;

import java.util.ArrayList;
import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {
    public final List<GPUImageFilter> filters = new ArrayList<>();

    // Appends a filter to the group
    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }
}
