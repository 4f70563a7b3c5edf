/*
 * Polls a ZalriDexInterface on an AsyncTask worker thread, calling isLimited up to 30 times with a
 * 10 ms sleep between tries, so about 300 ms when it never reports true. Only a true answer
 * triggers callback.onResult(true), and that call runs directly in doInBackground. Otherwise no
 * callback fires and the task result is false, including when service is null.
 */
package app.zalridex;

import android.os.AsyncTask;

public class IdPollTask extends AsyncTask<Void, Void, Boolean> {
    public IdCallback callback;
    public ZalriDexInterface service;

    public IdPollTask(ZalriDexInterface service, IdCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        if(service == null) return false;
        int maxCount = 30;
        int count = 0;
        boolean isLimit = false;
        do{
            try {
                if(service.isLimited()){
                    isLimit = true;
                    break;
                }
                Thread.sleep(10);
                count++;
            }catch (InterruptedException e){
                // an interrupted wait is not counted as an attempt
            }
        }while(count < maxCount);

        if(isLimit && callback != null){
            callback.onResult(true);
        }
        return isLimit;
    }

    @Override
    public void onPostExecute(Boolean isLimit) {
        super.onPostExecute(isLimit);
    }
}
