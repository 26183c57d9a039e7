package unnamed;

/** An adapter told when its list is shown (attached) and taken away (detached). */
public interface AdapterContract {
    void onAttach();

    void onDetach();
}
