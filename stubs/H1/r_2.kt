// Stand-in for media3's ParsingLoadable.Parser: what turns a loaded stream into a result.
package H1

interface r_2
