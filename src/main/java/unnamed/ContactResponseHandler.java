/*
 * Response callback tied to one ContactLoader; it holds only that loader reference.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.ServiceContact;

class ContactResponseHandler extends ResponseCallback<Response<ServiceContact>> {

    final ContactLoader loader;


    ContactResponseHandler(ContactLoader loader) {
        this.loader=loader;
    }
}
