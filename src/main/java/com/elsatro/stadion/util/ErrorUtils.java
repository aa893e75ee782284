/*
 * Maps numeric server error codes to the Russian messages shown to the user. By the code's own
 * section comments, codes 100 to 113 concern the account, 200 and 201 listings, and 300 and 301
 * conversations.
 */
package com.elsatro.stadion.util;

public class ErrorUtils {

    public static String getErrorMessage(int code) {
        String message;
        switch (code) {
            case 100:
                message = "Идентефикация устройства не пройдена.";
                break;
            case 101:
                message = "Отсуствует пароль.";
                break;
            case 102:
                message = "Отсуствует e-mail или неверный формат.";
                break;
            case 103:
                message = "Отсутствует имя.";
                break;
            case 104:
                message = "Отсутствует фамилия.";
                break;
            case 105:
                message = "Отсутствует номер телефона.";
                break;
            case 106:
                // Codes 106, 110, 111 and 999 return the same generic message as the default case.
                message = "Ошибка!";
                break;
            case 107:
                message = "Пользователь с указанным e-mail адресом не существует.";
                break;
            case 108:
                message = "Пользователь не активирован";
                break;
            case 109:
                message = "Пользователь активирован";
                break;
            case 110:
                message = "Ошибка!";
                break;
            case 111:
                message = "Ошибка!";
                break;
            case 112:
                message = "Неверный или просроченный код активации.";
                break;
            case 113:
                message = "Указанный e-mail адрес используется другим пользователем.";
                break;

            // объявления
            case 200:
                message = "Объявление не найдено";
                break;
            case 201:
                message = "Недостаточно прав для редактирования объявления!";
                break;
            // переписки
            case 300:
                message = "Доступ ограничен, вы не являетесь участником переписки!";
                break;
            case 301:
                message = "Переписка не найдена";
                break;
            // другие ошибки

            case 999:
                message = "Ошибка!";
                break;
            // Any unlisted code, including 0, falls back to the generic message, so the method
            // never returns null.
            default:
                message = "Ошибка!";
                break;
        }

        return message;
    }
}
