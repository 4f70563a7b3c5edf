package callbacks;

import fw.m_2;

import looper.MonitorResult;

/**
 * Called with the result of a run; data can be null.
 */
public interface ResultListener {

    void onResult(@m_2 MonitorResult data);
}
