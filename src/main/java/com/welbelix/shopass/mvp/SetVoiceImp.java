/*
 * Presenter that holds the chosen bell mode, mirrors it on the view and saves it to the server.
 * The constructor calls init, so the view must already accept selectOnes or selectRepeat while the
 * presenter is still being built. suit sends the held bellType, not its own type argument. A reply
 * whose flag is 1 shows the server's message and reports the saved mode to the view.
 */
package com.welbelix.shopass.mvp;

import android.content.Context;

import com.welbelix.shopass.api.ServerFactory;
import com.welbelix.shopass.model.DataResult;
import com.welbelix.shopass.until.BaseFinal;
import com.welbelix.shopass.until.BinGoToast;

public class SetVoiceImp implements SetVoicePresenter,BaseFinal.GetDataListener {
    private SetVoice setVoice;
    private Context context;
    private int bellType;
    public SetVoiceImp(SetVoice setVoice,Context context,int index){
        this.setVoice=setVoice;
        this.context=context;
        init(index);
    }
    public void init(int index){
        bellType=index;
        // Any index other than 0 shows repeat, but bellType keeps the raw value; an index of 2 is
        // saved as 2.
        if(index==0){
            setVoice.selectOnes();
        }else{
            setVoice.selectRepeat();
        }
    }
    @Override
    public void suit(Context context,String RID,int type,String messageType,String method) {
        new ServerFactory().getServer().SetBellMessage(context, RID, bellType, messageType, this, "");
    }
    @Override
    public void selectOnes() {
        bellType=0;
        setVoice.selectOnes();
    }
    @Override
    public void selectRepeat() {
        bellType=1;
        setVoice.selectRepeat();
    }

    @Override
    public void getData(Object obj, String type) {
        if(obj==null||!(obj instanceof DataResult)){
            return;
        }
        DataResult result=(DataResult)obj;
        if(result.getFlag()==1){
            BinGoToast.showRightToast(context,result.getMsg(),0);
            setVoice.loadindDataSuess(bellType);
        }


    }

    @Override
    public void getDataError(Throwable obj, String type) {

    }
}
