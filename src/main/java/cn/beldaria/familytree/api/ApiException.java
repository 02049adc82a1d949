/*
 * Unchecked exception that carries a server business error code alongside its message, read back
 * through getCode.
 */
package cn.beldaria.familytree.api;

public class ApiException extends RuntimeException
{
    //业务异常code
    private int code;

    public ApiException(int resultCode, String resultMsg)
    {
        super(resultMsg);
        this.code = resultCode;
    }

    public int getCode()
    {
        return code;
    }
}
