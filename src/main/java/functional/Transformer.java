package functional;

public interface Transformer<I, O> {
    O apply(I input);
}
