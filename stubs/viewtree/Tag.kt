// Stand-in for the owner that Utils.setViewTreeTag keeps on a view (an AndroidX view-tree owner;
// which one is unclear); no member is used.
package viewtree

class Tag
