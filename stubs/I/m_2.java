// Stand-in for the enumeration inside CameraX's ExifData.Builder.build(): the builder's attribute
// directories, in order.
package I;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

public final class m_2 implements Enumeration<Map<String, String>> {
    private final Iterator<Map<String, String>> directories;

    public m_2(n_2 builder) {
        directories = builder.a.iterator();
    }

    @Override
    public boolean hasMoreElements() {
        return directories.hasNext();
    }

    @Override
    public Map<String, String> nextElement() {
        return directories.next();
    }
}
