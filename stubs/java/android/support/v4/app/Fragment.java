/*
 * Stand-in for the old support library class of this name, written from the calls in the ARouter
 * 1.5.2 bytecode (launcher._ARouter, facade.Postcard); it hands on to androidx.
 */
package android.support.v4.app;

/**
 * ARouter checks "instanceof android.support.v4.app.Fragment" and calls setArguments on it, and
 * its annotation processor looks this type up; everything comes from androidx's Fragment.
 */
public class Fragment extends androidx.fragment.app.Fragment {

    public Fragment() {
        super();
    }
}
