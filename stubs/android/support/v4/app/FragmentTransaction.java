// Stand-in for the Android support library (support-v4 fragment): FragmentTransaction, a list of add/attach/detach
// operations that the FragmentManager runs on commit.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private static final int OP_ADD = 1;
    private static final int OP_ATTACH = 2;
    private static final int OP_DETACH = 3;

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();

    private static class Op {
        int cmd;
        Fragment fragment;
        int containerId;
        String tag;
    }

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return addOp(OP_ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return addOp(OP_ADD, fragment, 0, tag);
    }

    FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return addOp(OP_ADD, fragment, containerViewId, tag);
    }

    FragmentTransaction attach(Fragment fragment) {
        return addOp(OP_ATTACH, fragment, 0, null);
    }

    FragmentTransaction detach(Fragment fragment) {
        return addOp(OP_DETACH, fragment, 0, null);
    }

    /**
     * Unlike the library, which throws IllegalStateException on a second commit, committing the
     * same transaction again just enqueues it again.
     */
    public int commit() {
        mManager.enqueue(this);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    void commitNow() {
        mManager.enqueue(this);
        mManager.execPendingActions();
    }

    void run() {
        for (Op op : mOps) {
            if (op.cmd == OP_ADD) {
                mManager.addFragment(op.fragment, op.containerId, op.tag);
            } else {
                mManager.setDetached(op.fragment, op.cmd == OP_DETACH);
            }
        }
    }

    private FragmentTransaction addOp(int cmd, Fragment fragment, int containerId, String tag) {
        Op op = new Op();
        op.cmd = cmd;
        op.fragment = fragment;
        op.containerId = containerId;
        op.tag = tag;
        mOps.add(op);
        return this;
    }
}
