package androidx.lifecycle;

/** Stand-in name for MutableLiveData, as the fingerprint copy in unnamed writes it. */
public class b<T> extends MutableLiveData<T> {
}
