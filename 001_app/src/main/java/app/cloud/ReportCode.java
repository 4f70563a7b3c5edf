/*
 * Holds integer constants only, with no behaviour; callers compare status or error values against
 * these names. The STATE_ names use the small values 1 to 6 plus two five-digit values, and the
 * ERROR_CODE_ names use 8 plus five-digit values from 70001 to 70018 and from 70100 to 70104.
 */
package app.cloud;

public class ReportCode {

    public static final int STATE_A = 1;
    public static final int STATE_B = 2;
    public static final int STATE_C = 3;
    /**
     * STATE_D has the same value, 2, as STATE_B and STATE_H, so a switch on an int cannot list
     * these names as separate cases, and a value of 2 cannot be traced back to one name.
     */
    public static final int STATE_D = 2;
    public static final int STATE_E = 75003;
    public static final int STATE_F = 75004;
    public static final int STATE_G = 1;
    public static final int STATE_H = 2;
    public static final int STATE_I = 3;
    public static final int STATE_J = 4;
    public static final int STATE_K = 5;
    public static final int STATE_L = 6;
    public static final int STATE_M = 1;
    /**
     * ERROR_CODE_A and ERROR_CODE_B share 8, and ERROR_CODE_C and ERROR_CODE_D share 70001, so
     * equal values compare equal whichever name produced them.
     */
    public static final int ERROR_CODE_A = 8;
    public static final int ERROR_CODE_B = 8;
    public static final int ERROR_CODE_C = 70001;
    public static final int ERROR_CODE_D = 70001;
    public static final int ERROR_CODE_E = 70002;
    public static final int ERROR_CODE_F = 70003;
    public static final int ERROR_CODE_G = 70004;
    public static final int ERROR_CODE_H = 70005;
    public static final int ERROR_CODE_I = 70006;
    public static final int ERROR_CODE_J = 70007;
    public static final int ERROR_CODE_K = 70008;
    public static final int ERROR_CODE_L = 70009;
    public static final int ERROR_CODE_M = 70010;
    public static final int ERROR_CODE_N = 70011;
    public static final int ERROR_CODE_O = 70012;
    public static final int ERROR_CODE_P = 70013;
    public static final int ERROR_CODE_Q = 70014;
    public static final int ERROR_CODE_R = 70015;
    public static final int ERROR_CODE_S = 70016;
    public static final int ERROR_CODE_T = 70017;
    public static final int ERROR_CODE_U = 70018;
    public static final int ERROR_CODE_V = 70100;
    public static final int ERROR_CODE_W = 70101;
    public static final int ERROR_CODE_X = 70102;
    public static final int ERROR_CODE_Y = 70103;
    public static final int ERROR_CODE_Z = 70104;

}
