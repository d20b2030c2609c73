// Stand-in for media3's ExtractorOutput: where an extractor's tracks go.
package L1

interface p_2
