// Stand-in for Luban 1.1.8 (not served): decides per path whether an image is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
