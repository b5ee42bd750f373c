package ui.cli;

/**
 * A kind of benchmark test.
 */
enum BenchmarkKind {
    /**
     * Running an architecture benchmark.
     */
    BENCHMARK_ARCHITECTURE,
    
    /**
     * Running a variant benchmark.
     */
    BENCHMARK_VARIANT
}
