/*
 * Lists the command ids of the getExtraInfo and getErrorCode requests.
 */
package com.galtefen.watch.core;

import com.galtefen.socket.CommandEnum;

public class PreInitializeUtils {

    public final static int REQUEST_IDS_PRE_INITIALIZE[] = {
            CommandEnum.getExtraInfo.commandId,
            CommandEnum.getErrorCode.commandId
    };

}
