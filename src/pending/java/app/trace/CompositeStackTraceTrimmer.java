package app.trace;

public final class CompositeStackTraceTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final HeadTailStackTraceTrimmer headTailTrimmer;

    public CompositeStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.headTailTrimmer = new HeadTailStackTraceTrimmer();
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        // Short traces come back as the same array, not a copy; 1024 matches the head/tail
        // trimmer's maxSize.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceTrimmer[] trimmers = this.trimmers;
        int length = trimmers.length;
        StackTraceElement[] result = elements;
        // Each trimmer works on the original trace until one gets it under the limit.
        for (int i = 0; i < length; i++) {
            StackTraceTrimmer trimmer = trimmers[i];
            if (result.length <= 1024) {
                break;
            }
            // Earlier trimmers' output is thrown away; only the last trimmer run counts.
            result = trimmer.trim(elements);
        }
        // Fall back to keeping only the head and the tail.
        if (result.length > 1024) {
            // With an empty trimmer array this cuts the original trace directly.
            return this.headTailTrimmer.trim(result);
        }
        return result;
    }
}
