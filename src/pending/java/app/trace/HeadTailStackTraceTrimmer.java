/*
 * Cuts a stack trace longer than 1024 frames down to exactly 1024 by keeping its first and last
 * halves and dropping the middle.
 */
package app.trace;

public final class HeadTailStackTraceTrimmer implements StackTraceTrimmer {
    public final int maxSize;

    public HeadTailStackTraceTrimmer() {
        this.maxSize = 1024;
    }

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= this.maxSize) {
            return elements;
        }
        int i = this.maxSize;
        // With maxSize 1024, i2 and i3 are both 512, so a 2000-frame trace keeps indices 0–511 and
        // 1488–1999.
        int i2 = i / 2;
        StackTraceElement[] trimmed = new StackTraceElement[i];
        int i3 = this.maxSize - i2;
        System.arraycopy(elements, 0, trimmed, 0, i3);
        System.arraycopy(elements, elements.length - i2, trimmed, i3, i2);
        return trimmed;
    }
}
