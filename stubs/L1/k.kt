// Stand-in for media3's ExtractorInput: the stream an extractor reads.
package L1

interface k
